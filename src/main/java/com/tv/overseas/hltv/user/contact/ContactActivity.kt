package com.tv.overseas.hltv.user.contact

import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.user.R

/**
 * 联系客服界面
 */
class ContactActivity : BaseKtActivity(R.layout.activity_setting_contact) {}
