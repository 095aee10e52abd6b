// The data-binding mapper of the app's base library (com.destinytech.base_library): it binds no layouts of its own.
package com.destinytech.base_library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
