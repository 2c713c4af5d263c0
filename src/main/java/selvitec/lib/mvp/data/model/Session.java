/*
 * Holds mutable user state: the login flag, profile, notification and banner counters, and the
 * channel, recent-channel and banner lists. Besides incrBannerCount, only addRecentItem has logic;
 * it keeps a most-recent-first list that, when built through it alone, holds at most six channels.
 * The other members read or replace a field directly.
 */
package selvitec.lib.mvp.data.model;

import selvitec.lib.mvp.data.remote.model.Banner;
import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.data.remote.model.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain state holder; SessionManager stores it as JSON through DataManager.saveSession, so the
 * field names are the stored keys. Notifications start enabled and firstAccess starts true.
 */
public class Session {

    private boolean isLogged;

    private Profile profile;

    private int notificationCount;

    private boolean notificationEnabled = true;

    private List<Channel> mRecentChannelList;

    private List<Channel> mChannelList;

    private List<Banner> mBannerList;

    private int bannerCount = 0;

    private boolean firstAccess = true;

    private boolean isTablet = false;

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean logged) {
        isLogged = logged;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public List<Channel> getRecentChannelList() {
        return mRecentChannelList;
    }

    public void setRecentChannelList(List<Channel> recentChannelList) {
        mRecentChannelList = recentChannelList;
    }

    /**
     * Moves the channel to the front. If the channel is already present (matched by equals), it is
     * removed first so it never appears twice. Otherwise, at exactly six entries, the last one is
     * dropped. E.g. [A,B,C,D,E,F] plus G gives [G,A,B,C,D,E], and [A,B,C,D,E,F] plus C gives
     * [C,A,B,D,E,F].
     */
    public void addRecentItem(Channel channel) {
        // The field starts null, so the first add creates the list.
        if (mRecentChannelList == null) {
            mRecentChannelList = new ArrayList<>();
        }
        if (mRecentChannelList.contains(channel)) {
            mRecentChannelList.remove(channel);
        } else if (mRecentChannelList.size() == 6) {
            // Index 5 is the oldest entry. The check is exact equality, so a longer list set
            // through setRecentChannelList is not trimmed here.
            mRecentChannelList.remove(5);
        }
        mRecentChannelList.add(0, channel);
    }

    public List<Channel> getChannelList() {
        return mChannelList;
    }

    public void setChannelList(List<Channel> mChannelList) {
        this.mChannelList = mChannelList;
    }

    public List<Banner> getBannerList() {
        return mBannerList;
    }

    public void setBannerList(List<Banner> mBannerList) {
        this.mBannerList = mBannerList;
    }

    public int getBannerCount() {
        return bannerCount;
    }

    public void setBannerCount(int bannerCount) {
        this.bannerCount = bannerCount;
    }

    /**
     * Counts up from 0 by one per call; setBannerCount can reset or override the count.
     */
    public void incrBannerCount() {
        this.bannerCount++;
    }

    public boolean isFirstAccess() {
        return firstAccess;
    }

    public void setFirstAccess(boolean firstAccess) {
        this.firstAccess = firstAccess;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public void setIsTablet(boolean isTablet) {
        this.isTablet = isTablet;
    }
}
