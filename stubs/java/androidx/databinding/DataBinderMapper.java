// Stand-in for androidx.databinding's DataBinderMapper (not served): maps that name the mappers they depend on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers this one hands on to; none unless a subclass names some. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
