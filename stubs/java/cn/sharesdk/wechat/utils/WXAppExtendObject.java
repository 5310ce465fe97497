/*
 * Stand-in for ShareSDK's WeChat app-extend object (cn.sharesdk.wechat.utils): extra information an
 * app attaches to a WeChat message.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;

    public WXAppExtendObject(String extInfo) {
        this.extInfo = extInfo;
    }
}
