/*
 * Registration body filled through setters after the no-argument constructor; fields never set
 * stay null, or zero for district.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PostRegistrationRequest {

    @SerializedName("name")
    @Expose
    String nickname;

    @SerializedName("gender")
    @Expose
    String gender;

    @SerializedName("birth_date")
    @Expose
    Date birthDate;

    /**
     * Sent under districtId; as an int it is always serialized, so an unset district goes out as
     * 0.
     */
    @SerializedName("districtId")
    @Expose
    int district;

    @SerializedName("email")
    @Expose
    String email;

    @SerializedName("plainPassword")
    @Expose
    PlainPassword password;

    public PostRegistrationRequest() {

    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Copies the one value into both first and second of the nested plainPassword object, so the
     * two confirmation fields always match; for example abc becomes first abc and second abc.
     */
    public void setPlainPassword(String plainPassword) {
        password = new PlainPassword(plainPassword, plainPassword);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Nested so that the JSON carries plainPassword as an object with first and second keys.
     */
    private static class PlainPassword {
        @SerializedName("first")
        @Expose
        String first;

        @SerializedName("second")
        @Expose
        String second;

        PlainPassword(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
