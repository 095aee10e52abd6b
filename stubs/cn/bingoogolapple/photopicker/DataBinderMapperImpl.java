// Stand-in for the data-binding mapper generated for BGAPhotoPicker: it binds no layouts.
package cn.bingoogolapple.photopicker;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
