/*
 * Static helpers that format percentages, durations and dates, parse timestamps, hash text to hex
 * MD5, and read this device's MAC address. The date helpers share three formatter instances
 * created once when the class loads. The MAC lookup tries the Wi-Fi interface first and falls back
 * to Ethernet only when the first lookup returns the default address.
 */
package com.torrinia.tvchart11x5.util;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CommonUtils {

  /**
   * Expects a literal T between the date and the time, with no zone or fraction of a second.
   */
  static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
  static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
  static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  public static String wlanInterfaceName = "wlan0";
  public static String ethInterfaceName = "eth0";

  /**
   * Returned by macOfInterface when no interface with the given name is found or the lookup
   * throws. deviceMac tests for this exact reference.
   */
  public static String defaultMacAddress = "02:00:00:00:00:00";

  public static String formatPercent(int count, int total) {
    // Integer division truncates, so 1 of 3 gives 33% and 2 of 3 gives 66%. A total of 0 throws
    // ArithmeticException, and a count above 21474836 overflows the product.
    int percent = count * 100 / total;
    return String.format("%d%%", percent);
  }

  public static String formatDuration(int seconds) {
    String res;
    // Zero or negative seconds give "--:--". 125 gives 02:05, and 3725 gives 1:02:05, since the
    // hours part appears only once there is a full hour.
    if (seconds > 0) {
      int totalMinutes = seconds / 60;
      int remainSeconds = seconds % 60;
      int totalHours = totalMinutes / 60;
      if (totalHours > 0) {
        int remainMinutes = totalMinutes % 60;
        res = String.format("%d:%02d:%02d", totalHours, remainMinutes, remainSeconds);
      } else {
        res = String.format("%02d:%02d", totalMinutes, remainSeconds);
      }
    } else {
      res = "--:--";
    }
    return res;
  }

  public static String currentTimeText() {
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
    return sdf.format(new Date(System.currentTimeMillis()));
  }

  public static String formatDate(Date date) {
    return dateFormat.format(date);
  }

  public static String formatDateOrNow(Date date) {
    // A null date falls back to the current moment, so the result is today's date.
    Date target = date == null ? new Date(System.currentTimeMillis()) : date;
    return dateFormat.format(target);
  }

  public static String formatYesterday(Date date) {
    Date target;
    if (date == null) {
      // A null date subtracts a fixed 24 hours from now. A given date goes back one calendar day
      // through Calendar, which also handles month and year boundaries.
      target = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
    } else {
      Calendar c = Calendar.getInstance();
      c.setTime(date);
      c.add(Calendar.DATE, -1);
      target = c.getTime();
    }
    return dateFormat.format(target);
  }

  public static Date parseDateTime(String dateTimeText) {
    Date res = null;
    try {
      // Returns null and prints the stack trace when the text does not match, so callers must
      // check for null.
      res = dateTimeFormat.parse(dateTimeText);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return res;
  }

  public static String md5(String content) {
    String value = "";
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(content.getBytes("UTF-8"));
      byte b[] = md.digest();

      int i;
      StringBuffer buf = new StringBuffer("");
      for (int offset = 0; offset < b.length; offset++) {
        // Bytes are signed, so 256 is added to negative ones: -1 becomes 255 and is written "ff",
        // and 10 becomes "a", padded to "0a". The result is 32 upper-case hex digits, or an empty
        // string if MD5 or UTF-8 is unavailable.
        i = b[offset];
        if (i < 0)
          i += 256;
        if (Integer.toHexString(i).length() == 1)
          buf.append("0").append(Integer.toHexString(i));
        else
          buf.append( Integer.toHexString(i));
      }

      value = buf.toString().toUpperCase();
    } catch (NoSuchAlgorithmException e) {
    } catch (UnsupportedEncodingException e) {
    }
    return value;
  }

  public static String macOfInterface(String interfaceName) {
    try {
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface intf : interfaces) {
        if (intf.getName().equalsIgnoreCase(interfaceName)){
          byte[] mac = intf.getHardwareAddress();
          // An interface that is found but has no hardware address gives an empty string, not the
          // default, so deviceMac does not fall back to Ethernet in that case.
          if (mac == null) return "";
          StringBuilder buf = new StringBuilder();
          for (byte aMac : mac) {
            // Each byte is written as two upper-case hex digits plus a colon. The trailing colon
            // is then removed and the whole text lower-cased, giving the aa:bb:... form.
            buf.append(String.format("%02X:", aMac ));
          }
          if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
          }
          return buf.toString().toLowerCase();
        }
      }
    } catch (Exception ex) {
    }
    return defaultMacAddress;
  }

  public static String deviceMac() {
    String mac = macOfInterface(wlanInterfaceName);
    // This is a reference comparison, so it matches only when macOfInterface returned the
    // defaultMacAddress field itself.
    if (mac == defaultMacAddress) {
      mac = macOfInterface(ethInterfaceName);
    }
    return mac;
  }

  public static int indexOf(int[]  aArray,int  aValue){
    // A linear scan that returns the first matching position, or -1 when the value is absent or
    // the array is empty.
    int rsIdx = -1;
    for(int i = 0; i<aArray.length; i++){
      if(aArray[i] == aValue){
        rsIdx = i;
        break;
      }
    }
    return rsIdx;
  }
}
