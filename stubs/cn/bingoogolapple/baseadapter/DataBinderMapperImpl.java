// Stand-in for the data-binding mapper generated for BGABaseAdapter: it binds no layouts.
package cn.bingoogolapple.baseadapter;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
