package com.jx.jzjlptlearn.common.data;

/**
 * What this build tells the server about itself (channel and version code, set by UtilSetParam)
 * and the version record the product config names.
 */
public class BeanServerInfo {

    private static final BeanServerInfo instance = new BeanServerInfo();

    private String channel_name = "";
    private String version_code = "";
    private String version_information = "";

    public static BeanServerInfo getInstance() {
        return instance;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_information() {
        return version_information;
    }

    public void setVersion_information(String version_information) {
        this.version_information = version_information;
    }
}
