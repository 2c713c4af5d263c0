/*
 * Scope annotation kept at runtime, where a scoped binding yields one instance per component.
 */
package selvitec.lib.mvp.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
