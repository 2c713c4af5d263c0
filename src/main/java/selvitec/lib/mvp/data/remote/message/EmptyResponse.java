/*
 * Serializable placeholder type for calls whose response body carries no fields.
 */
package selvitec.lib.mvp.data.remote.message;

import java.io.Serializable;

public class EmptyResponse implements Serializable {

    public EmptyResponse() {
    }
}
