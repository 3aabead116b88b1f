// Stand-in for BeeCloud's BeeCloud: the app id and secret payments are made under.
package cn.beecloud;

public class BeeCloud {

    static String appId;
    static String appSecret;

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
        appSecret = secret;
    }
}
