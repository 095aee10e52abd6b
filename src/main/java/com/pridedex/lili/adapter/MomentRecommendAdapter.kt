package com.pridedex.lili.adapter

/** The recommended users shown inside the moment feed; the feed makes one but shows no such row. */
class MomentRecommendAdapter
