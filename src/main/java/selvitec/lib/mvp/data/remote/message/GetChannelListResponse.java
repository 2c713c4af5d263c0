package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Channel;

import java.io.Serializable;
import java.util.List;

/**
 * Channel list reply, also sent as the body that replaces the favourite channels. The key
 * "channels" follows the plural keys of the other list replies; the replacement server uses the
 * same name. The list is null, not empty, when the key is absent from the reply.
 */
public class GetChannelListResponse implements Serializable {

    @SerializedName("channels")
    @Expose
    private List<Channel> channelList;

    public GetChannelListResponse() {
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }
}
