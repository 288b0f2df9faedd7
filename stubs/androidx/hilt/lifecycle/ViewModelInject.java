/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (its ViewModelInject is not served by Maven
 * Central): marks a ViewModel's injected constructor. Nothing reads it here.
 */
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}
