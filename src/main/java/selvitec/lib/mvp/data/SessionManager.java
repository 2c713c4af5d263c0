/*
 * Keeps one in-memory Session for the app and writes it back through DataManager.saveSession after
 * every change, so the stored copy matches memory. It is built once from the stored session, and
 * it keeps DataManager's logged flag in step with the session. Login and logout also reset
 * notification and recent-channel state.
 */
package selvitec.lib.mvp.data;

import selvitec.lib.mvp.data.model.Session;
import selvitec.lib.mvp.data.remote.model.Banner;
import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.data.remote.model.Profile;

import java.util.List;

public class SessionManager {

    private Session mSession;
    private DataManager mDataManager;

    public SessionManager(DataManager dataManager) {
        mDataManager = dataManager;
        // The restored Session also sets DataManager's logged flag, so a logged-in user keeps the
        // private endpoints after a restart.
        load();
        mDataManager.setLogged(mSession.isLogged());
    }

    /**
     * DataManager is marked logged before anything else, so requests made from now on use the
     * private endpoints. setNotificationEnabled and resetRecentChannelList each save on their own,
     * and the last save also stores the profile.
     */
    public void login(Profile profile) {
        mDataManager.setLogged(true);

        mSession.setLogged(true);
        mSession.setProfile(profile);

        setNotificationEnabled(true);

        resetRecentChannelList();

        save();
    }

    /**
     * Deleting the stored token means later authenticated calls no longer carry it. The full
     * channel list, the banners and the first-access flag are left untouched.
     */
    public void logout() {
        mDataManager.setLogged(false);

        mDataManager.deleteToken();

        mSession.setLogged(false);
        mSession.setProfile(null);

        mSession.setNotificationCount(0);

        setNotificationEnabled(true);

        resetRecentChannelList();

        save();
    }

    public boolean isLogged() {
        return mSession.isLogged();
    }

    public Profile getProfile() {
        return mSession.getProfile();
    }

    public void setProfile(Profile profile) {
        mSession.setProfile(profile);

        save();
    }

    public int getNotificationCount() {
        return mSession.getNotificationCount();
    }

    public void setNotificationCount(int notificationCount) {
        mSession.setNotificationCount(notificationCount);

        save();
    }

    public boolean isNotificationEnabled() {
        return mSession.isNotificationEnabled();
    }

    public void setNotificationEnabled(boolean enabled) {
        mSession.setNotificationEnabled(enabled);

        save();
    }

    public void setChannelList(java.util.List<Channel> channelList) {
        mSession.setChannelList(channelList);

        save();
    }

    public java.util.List<Channel> getChannelList() {
        return mSession.getChannelList();
    }

    /**
     * The order and size of the recent list are handled by Session itself, and this method only
     * persists the result.
     */
    public void addRecentItem(Channel channel) {
        mSession.addRecentItem(channel);

        save();
    }

    public List<Channel> getRecentChannelList() {
        return mSession.getRecentChannelList();
    }

    /**
     * Stores null rather than an empty list, so callers of getRecentChannelList must handle null.
     */
    public void resetRecentChannelList() {
        mSession.setRecentChannelList(null);

        save();
    }

    /**
     * If nothing is stored or the entry cannot be parsed, getSession returns null and a new
     * Session is used instead. After this, mSession is never null, which the constructor relies
     * on.
     */
    private void load() {
        mSession = mDataManager.getSession();
        if (mSession == null) {
            mSession = new Session();
        }
    }

    private void save() {
        mDataManager.saveSession(mSession);
    }

    public void saveBanner(List<Banner> bannerList) {
        mSession.setBannerList(bannerList);

        save();
    }

    public List<Banner> getBanner() {
        return mSession.getBannerList();
    }

    public void resetBannerCount() {
        mSession.setBannerCount(0);

        save();
    }

    /**
     * The increment is done by Session, and each change to the count is saved at once, so it
     * survives a restart.
     */
    public void incrBannerCount() {
        mSession.incrBannerCount();

        save();
    }

    public int getBannerCount() {
        return mSession.getBannerCount();
    }

    /**
     * Stores false, marking the first access as done. isFirstAccess then reads false.
     */
    public void setFirstAccessDone() {
        mSession.setFirstAccess(false);
        save();
    }

    public boolean isFirstAccess() {
        return mSession.isFirstAccess();
    }

}
