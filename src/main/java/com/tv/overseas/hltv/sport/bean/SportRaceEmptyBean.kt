/*
 * A bare item type that shares the match marker interface with date groups and matches.
 */
package com.tv.overseas.hltv.sport.bean

class SportRaceEmptyBean : SportRaceContentDateBean.SportMatchImpl
