/*
 * Injection qualifier retained at runtime so that bindings of the same type can each be requested
 * on their own.
 */
package selvitec.lib.mvp.injection.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LongWebService {
}
