/*
 * Qualifier kept at runtime that tells annotated bindings apart from others of the same type.
 */
package selvitec.lib.mvp.injection.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
