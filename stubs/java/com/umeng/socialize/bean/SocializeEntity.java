/*
 * Stand-in for the Umeng social SDK's SocializeEntity (com.umeng.socialize.bean): the shared thing a share
 * result is about; one per share service.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
