// The data-binding mapper of the app's base library (com.foundation.base): it binds no layouts of its own.
package com.foundation.base;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
