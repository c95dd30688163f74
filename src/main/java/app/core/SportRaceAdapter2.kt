/*
 * Registers a presenter for each of three item classes: match list, match date and empty
 * placeholder. This lets one list show all three row types.
 */
package app.core

import com.tv.overseas.hltv.sport.bean.SportRaceContentDateBean
import com.tv.overseas.hltv.sport.bean.SportRaceEmptyBean

class SportRaceAdapter2 : TypeRegistry() {

    init {

        register(SportRaceContentDateBean.SportMatchList::class.java, SportRaceAdapter())
        register(SportRaceContentDateBean.SportMatchDate::class.java, SportDateAdapter())
        register(SportRaceEmptyBean::class.java, BlankItemPresenter())

    }

}
