// Stand-in for the data-binding mapper generated for VerificationCodeInputView: it binds no layouts.
package com.wynsbin.vciv;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
