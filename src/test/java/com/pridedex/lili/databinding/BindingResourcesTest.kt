package com.pridedex.lili.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.wcn.yinian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The linked resources: a first-commit binding inflates its layout and finds its views through R. */
@RunWith(RobolectricTestRunner::class)
class BindingResourcesTest {

    private val inflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun couponLayoutBindsItsViewsAndIncludedTitle() {
        val binding = ActivityCouponBinding.inflate(inflater)

        assertEquals(R.id.rv_coupon, binding.rvCoupon.id)
        assertEquals(R.id.srl_coupon, binding.srlCoupon.id)
        // The included title is a data-binding layout, bound through the app's DataBinderMapperImpl.
        assertSame(binding.llTitle.root, binding.root.findViewById(R.id.ll_title))
        assertEquals(R.id.ll_back, binding.llTitle.llBack.id)
    }

}
