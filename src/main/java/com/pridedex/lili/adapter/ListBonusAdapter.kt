package com.pridedex.lili.adapter

/** The bonus list's adapter, under whose name NewListBonusAdapter logs; nothing calls more of it. */
class ListBonusAdapter
