package selvitec.lib.mvp.data.remote.message;

/**
 * Generic Request : base class for request bodies
 */

class GenericRequest {

    public GenericRequest() {

    }
}
