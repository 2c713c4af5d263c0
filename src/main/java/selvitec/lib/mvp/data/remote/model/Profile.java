/*
 * Profile is a serializable user profile model read from JSON by Gson. Its setters let callers
 * edit nickname, birth date, gender, privacy and district id before the object is used elsewhere.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Profile implements Serializable {
    @Expose
    @SerializedName("account_id")
    int accountId;
    /**
     * The JSON key "name" fills the nickname field.
     */
    @Expose
    @SerializedName("name")
    String nickname;
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("birth_date")
    Date birthDate;
    @Expose
    @SerializedName("gender")
    String gender;
    /**
     * Held apart from the nested district object. Boxed, so it can be null when no district is
     * chosen.
     */
    @Expose
    @SerializedName("districtId")
    Integer districtId;
    @Expose
    @SerializedName("district")
    District district;
    @Expose
    @SerializedName("username")
    String username;
    @Expose
    @SerializedName("privacy")
    boolean privacy;

    public int getAccountId() {
        return accountId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Named hasPrivacy instead of a get or is getter; it returns the privacy flag.
     */
    public boolean hasPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public District getDistrict() {
        return district;
    }

    public int getId() {
        return id;
    }

    public String getGender() {
        return gender;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Updates only the id. The nested district returned by getDistrict keeps its old value until
     * the profile is read again.
     */
    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
