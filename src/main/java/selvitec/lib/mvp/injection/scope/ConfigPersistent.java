/*
 * Runtime-retained scope: a binding marked with it is kept once per component that carries it.
 */
package selvitec.lib.mvp.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigPersistent {
}
