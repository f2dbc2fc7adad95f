// Stand-in for the aggregator (a sign-in and billing service): the signed-in user handed to the game.
package com.belsanex.cn.ganga.helper;

public class SFOnlineUser {
    private final long id;
    private final String channelId;
    private final String channelUserId;
    private final String userName;
    private final String token;
    private final String productCode;

    public SFOnlineUser(long id, String channelId, String channelUserId, String userName, String token, String productCode) {
        this.id = id;
        this.channelId = channelId;
        this.channelUserId = channelUserId;
        this.userName = userName;
        this.token = token;
        this.productCode = productCode;
    }

    public long getId() {
        return id;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getProductCode() {
        return productCode;
    }
}
