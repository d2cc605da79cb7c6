/*
 * Holds the app ID, merchant ID and API key as mutable public static strings, each starting empty.
 */
package com.talvedex.pay;

public class Constants {
   /**
    * 应用ID。
    */
    public static String APP_ID = "";
 
   /**
    * 商户号ID。
    */
    public static String MCH_ID = "";
 
   /**
    * API密钥。在商户平台设置
    */
    public static String API_KEY = "";
}
