// Stand-in for androidx.databinding's base adapters mapper (not served): a library mapper with no bindings of its own.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
