/*
 * Wraps the categories array; getCategoryList returns null rather than an empty list when the key
 * is missing.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Category;

import java.io.Serializable;
import java.util.List;

public class GetCategoryListResponse implements Serializable {

    @SerializedName("categories")
    @Expose
    private List<Category> categoryList;

    public GetCategoryListResponse() {
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }
}
