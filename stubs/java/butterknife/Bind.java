// Stand-in for butterknife 7's @Bind (the project runs butterknife 8.1.0, which names it
// @BindView): marks a field a view binder fills with the view of the given id. Nothing reads it at
// run time; the $$ViewBinder classes in the source do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int value();
}
