/*
 * Builds the menu filter list for one category from Firebase Remote Config. It parses the
 * MENU_FILTER_TERMS JSON into ItemFilter entries and takes the term list for the current language.
 * It then wraps each term in a Filter and puts a checked "All" filter first.
 */
package com.prironor.menu.filters

import android.content.res.Resources
import com.prironor.R
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.menu.filters.api.ItemFilter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FilterRepositoryImpl(
    private val categoryId: String?,
    private val language: String,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val resources: Resources
) : FilterRepository {
    override fun getFilters(): List<Filter>? {
        val json = firebaseRemoteConfig.getString(FirebaseRemoteConfigKeys.MENU_FILTER_TERMS.toString())
        // Only the first entry whose categoryId equals this one is used. A null categoryId matches
        // an entry whose id is also null. If no entry matches, the method returns null.
        val filterTerms =  ItemFilter.fromJson(json).firstOrNull {
            it.categoryId == categoryId
        }?.filterTerms
        // Unknown language codes fall back to English. A missing list for the chosen language
        // yields null, and null terms inside a list are dropped.
        return filterTerms?.let { terms ->
            when(language) {
                "da" -> terms.da
                "de" -> terms.de
                "en" -> terms.en
                "es" -> terms.es
                "fi" -> terms.fi
                "fr" -> terms.fr
                "it" -> terms.it
                "ja" -> terms.ja
                "ko" -> terms.ko
                "nb" -> terms.nb
                "nl" -> terms.nl
                "pt" -> terms.pt
                "ru" -> terms.ru
                "sv" -> terms.sv
                "zh" -> terms.zh
                else -> terms.en
            }?.filterNotNull()?.map { Filter(title = it) }?.toMutableList()?.apply {
                // For example, terms ["Vegan", "Spicy"] produce ["All" (checked), "Vegan",
                // "Spicy"].
                val all = Filter(
                    isAllFilter = true,
                    title = resources.getString(R.string.main_filter_all)
                ).apply {
                    isChecked = true
                }
                add(0, all)
            }
        }
    }
}
