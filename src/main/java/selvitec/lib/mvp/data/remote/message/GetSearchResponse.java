/*
 * Wraps the genres array as SearchGenre items; as in GetComuniResponse, the field has no Expose
 * annotation.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.SearchGenre;

import java.io.Serializable;
import java.util.List;

public class GetSearchResponse implements Serializable {

    @SerializedName("genres")
    List<SearchGenre> genreList;

    public GetSearchResponse() {
    }

    public List<SearchGenre> getGenreList() {
        return genreList;
    }
}
