package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A scheduled broadcast of a Program on a Channel, read from JSON or filled through setters.
 * Serializable, so it can be passed in a Bundle.
 * The JSON keys, start_date and end_date in particular, are the ones the replacement server
 * writes; nothing else in the tree fixes them.
 */
public class Event implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("program")
    private Program program;
    @Expose
    @SerializedName("channel")
    private Channel channel;
    /**
     * Parsed with the date format configured on the Gson instance.
     */
    @Expose
    @SerializedName("start_date")
    private Date startDate;
    @Expose
    @SerializedName("end_date")
    private Date endDate;
    /**
     * Null on plain events; "highlight" marks a WidgetData of a highlight section.
     */
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Null when the key is absent. Not read yet: the image shown comes from the program poster or
     * the WidgetData images.
     */
    @Expose
    @SerializedName("images")
    private List<Image> imageList;
    /**
     * Local only: marks the empty placeholder cells that pad short lists on tablets.
     */
    private transient boolean empty;

    public int getId() {
        return id;
    }

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public Channel getChannel() {
        return channel;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /**
     * The programme title when there is one, otherwise the default object text.
     */
    @Override
    public String toString() {
        return program != null && program.getTitle() != null ? program.getTitle() : super.toString();
    }
}
