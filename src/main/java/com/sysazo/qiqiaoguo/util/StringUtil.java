package com.sysazo.qiqiaoguo.util;

import android.util.SparseArray;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StringUtil {
    private static List<SparseArray<String>> sexList;
    private static SparseArray<String> sexMap;

    private static List<SparseArray<String>> phoneNumberTypeList;
    private static SparseArray<String> phoneNumberTypeMap;

    /**
     * Whitespace-only strings and the literal text "null" also count as empty.
     */
    public static boolean isEmpty(String s) {
        if (s == null || s.trim().length() == 0 || s.equals("null")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns 0 when parsing fails. The format uses the default locale and time zone.
     */
    public static long changeDateStringToLong(String pattern, String dateString) {

        long time = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            time = sdf.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 根据输入的字节长度返回需要的字符数
     *
     * @param text   字符串
     * @param toCount 需要的字节
     * @param more   返回的后缀
     * @return
     */
    public static String substring(String text, int toCount, String more) {
        // Bytes per char come from the default charset. Chars are added until the count reaches
        // toCount, so the last char may overshoot. In UTF-8, "ab中文" with toCount 4 counts 1, 2,
        // then 5 and returns "ab中" plus more.
        int reInt = 0;
        String reStr = "";
        if (text == null) return "";
        char[] tempChar = text.toCharArray();
        for (int kk = 0; (kk < tempChar.length && toCount > reInt); kk++) {
            String s1 = String.valueOf(tempChar[kk]);
            byte[] b = s1.getBytes();
            reInt += b.length;
            reStr += tempChar[kk];
        }
        // The suffix is added only when the count ends at toCount or one past it, even if the
        // whole text was used.
        if (toCount == reInt || (toCount == reInt - 1))
            reStr += more;
        return reStr;
    }

    /**
     * 截取两位和一位的字符串长度
     *
     * @param strLen
     * @return
     */
    public static String limit(String sourceString, int strLen, String dot) {
        // Chars at or above 161 count as two units, others as one, and strLen is measured in
        // two-unit steps. "中文测试" with strLen 2 becomes "中文" plus dot. "abc" with strLen 2 never
        // reaches 4 units and comes back unchanged.
        String resultString = "";
        if (sourceString == null || sourceString.equals("") || strLen < 1)
            return resultString;
        if (sourceString.length() > strLen) {
            int strNum = 0;
            int strGBKNum = 0;
            boolean isHaveDot = false;
            if (sourceString.length() > strLen) {
                char[] chr = sourceString.toCharArray();
                for (int i = 0; i < sourceString.length(); i++) {
                    if (chr[i] >= 161) {
                        strNum += 2;
                        strGBKNum += 1;
                    } else {
                        strNum++;
                    }
                    if ((strNum == strLen * 2) || (strNum == strLen * 2 + 1)) {
                        if (i + 1 < sourceString.length())
                            isHaveDot = true;
                        break;
                    }
                }
                // strNum - strGBKNum equals the number of chars read, because each wide char added
                // 2 units and 1 to strGBKNum.
                resultString = sourceString.substring(0, strNum - strGBKNum);
                if (isHaveDot) {
                    resultString += dot;
                }
            }
            sourceString = resultString;
        }
        return sourceString;
    }

    public static String timeToString(long milliSecond) {
        // Months are 30 days and years 360 days. Only the largest nonzero unit is shown, so
        // 90,000,000 ms gives "1天前". Under one second the result is "".
        long mi = 1000;
        long hh = 60 * mi;
        long dd = 60 * hh;
        long ll = 24 * dd;
        long MM = 30 * ll;
        long YY = 12 * MM;
        long yy = milliSecond / YY;
        long MMM = (milliSecond - yy * YY) / MM;
        long ddd = (milliSecond - yy * YY - MMM * MM) / ll;
        long hhh = (milliSecond - yy * YY - MMM * MM - ddd * ll) / dd;
        long mim = (milliSecond - yy * YY - MMM * MM - ddd * ll - hhh * dd) / hh;
        long sss = (milliSecond - yy * YY - MMM * MM - ddd * ll - hhh * dd - mim * hh) / mi;
        String Time = "";
        if (yy != 0) {
            Time += yy + "年前";
        } else if (MMM != 0) {
            Time += MMM + "月前";
        } else if (ddd != 0) {
            Time += ddd + "天前";
        } else if (hhh != 0) {
            Time += hhh + "小时前";
        } else if (mim != 0) {
            Time += mim + "分钟前";
        } else if (sss != 0) {
            Time += sss + "秒前";
        }
        return Time;
    }

    public static String timeToString2(long milliSecond) {
        long mi = 1000;
        long hh = 60 * mi;
        long dd = 60 * hh;
        long ll = 24 * dd;
        long MM = 30 * ll;
        long YY = 12 * MM;
        long yy = milliSecond / YY;
        long MMM = (milliSecond - yy * YY) / MM;
        long ddd = (milliSecond - yy * YY - MMM * MM) / ll;
        long hhh = (milliSecond - yy * YY - MMM * MM - ddd * ll) / dd;
        long mim = (milliSecond - yy * YY - MMM * MM - ddd * ll - hhh * dd) / hh;
        long sss = (milliSecond - yy * YY - MMM * MM - ddd * ll - hhh * dd - mim * hh) / mi;
        // This is the leftover milliseconds, so seconds show up to two decimals: 1,234 ms gives
        // "1.23秒". Under one second the result is still "".
        long ssss = milliSecond - yy * YY - MMM * MM - ddd * ll - hhh * dd - mim * hh - sss * mi;

        String Time = "";

        NumberFormat nf = NumberFormat.getNumberInstance();
        // 保留两位小数
        nf.setMaximumFractionDigits(2);

        if (yy != 0) {
            Time += yy + "年";
        } else if (MMM != 0) {
            Time += MMM + "月";
        } else if (ddd != 0) {
            Time += ddd + "天";
        } else if (hhh != 0) {
            Time += hhh + "小时";
        } else if (mim != 0) {
            Time += mim + "分钟";
        } else if (sss != 0) {
            Time += nf.format(sss + (ssss) / 1000.0) + "秒";
        }

        return Time;
    }

    public static String timeToString3(Date date) {
        if (date == null) return "无";
        // A future date makes the difference negative, so 5 s ahead gives "-5秒前".
        long milliSecond = System.currentTimeMillis() - date.getTime();
        long mi = 1000;
        long hh = 60 * mi;
        long dd = 60 * hh;
        long ll = 24 * dd;
        long MM = 30 * ll;
        long YY = 12 * MM;
        long yy = milliSecond / YY;
        long MMM = (milliSecond - yy * YY) / MM;
        long ddd = (milliSecond - yy * YY - MMM * MM) / ll;
        long hhh = (milliSecond - yy * YY - MMM * MM - ddd * ll) / dd;
        long mim = (milliSecond - yy * YY - MMM * MM - ddd * ll - hhh * dd) / hh;
        long sss = (milliSecond - yy * YY - MMM * MM - ddd * ll - hhh * dd - mim * hh) / mi;
        String Time = "";
        if (yy != 0) {
            Time += yy + "年前";
        } else if (MMM != 0) {
            Time += MMM + "月前";
        } else if (ddd != 0) {
            Time += ddd + "天前";
        } else if (hhh != 0) {
            Time += hhh + "小时前";
        } else if (mim != 0) {
            Time += mim + "分钟前";
        } else if (sss != 0) {
            Time += sss + "秒前";
        }
        return Time;
    }

    /**
     * Nonzero units are joined with ":" and zero units are dropped, so 1 h 5 s gives "1:5". Under
     * one second the result is "0".
     */
    public static String formatDuration(long milliSecond) {
        long mi = 1000;
        long hh = 60 * mi;
        long dd = 60 * hh;
        long ll = 24 * dd;
        long MM = 30 * ll;
        long YY = 12 * MM;
        long yy = milliSecond / YY;
        long MMM = (milliSecond - yy * YY) / MM;
        long ddd = (milliSecond - yy * YY - MMM * MM) / ll;
        long hhh = (milliSecond - yy * YY - MMM * MM - ddd * ll) / dd;
        long mim = (milliSecond - yy * YY - MMM * MM - ddd * ll - hhh * dd) / hh;
        long sss = (milliSecond - yy * YY - MMM * MM - ddd * ll - hhh * dd - mim * hh) / mi;

        String Time = "";

        NumberFormat nf = NumberFormat.getNumberInstance();
        // 保留两位小数
        nf.setMaximumFractionDigits(2);

        if (yy != 0) {
            Time += yy + ":";
        }
        if (MMM != 0) {
            Time += MMM + ":";
        }
        if (ddd != 0) {
            Time += ddd + ":";
        }
        if (hhh != 0) {
            Time += hhh + ":";
        }
        if (mim != 0) {
            Time += mim + ":";
        }
        if (sss != 0) {
            Time += sss;
        }
        if (Time.endsWith(":")) {
            Time = Time.substring(0, Time.length() - 1);
        }
        if (isNullOrEmpty(Time)) {
            Time = "0";
        }

        return Time;
    }

    /**
     * 判断字符串是否为空或者""
     *
     * @param obj
     * @return
     */
    public static boolean isNullOrEmpty(String obj) {
        // Unlike isEmpty, whitespace and "null" count as not empty here.
        if (obj == null || "".equals(obj))
            return true;
        return false;
    }

    public static boolean isNotNullOrEmpty(String obj) {
        return !isNullOrEmpty(obj);
    }

    /**
     * 判断list是否为空
     *
     * @param list
     * @return
     */
    public static boolean isNullOrEmpty(List<?> list) {
        if (list == null || list.size() == 0)
            return true;
        return false;
    }

    public static boolean isNotNullOrEmpty(List<?> list) {
        return !isNullOrEmpty(list);
    }

    /**
     * 日期转换
     *
     * @param dateStr
     * @param style   日期格式,比如 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static Date parseDate(String dateStr, String style) {
        // Returns null for null or empty input and when parsing fails.
        Date date = null;
        if (!isNullOrEmpty(dateStr)) {
            SimpleDateFormat sf = new SimpleDateFormat(style);
            try {
                date = sf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static String formatDate(Date date, String style) {
        if (date == null) return null;
        SimpleDateFormat sf = new SimpleDateFormat(style);
        return sf.format(date);
    }

}
