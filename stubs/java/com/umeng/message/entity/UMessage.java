// Stand-in for Umeng push's UMessage: one push message. display_type "custom" is a custom message
// (UmengMessageHandler.dealWithCustomMessage); any other is a notification, whose click goes by
// after_open ("go_app", "go_url", "go_activity", "go_custom") to UmengNotificationClickHandler.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String display_type = "notification";
    public String title;
    public String text;
    /** The custom message body. */
    public String u;
    public String after_open = "go_app";
    public String url;
    public String activity;
    public Map<String, String> extra = new HashMap<String, String>();
}
