/*
 * Holds a process-wide map of arbitrary values, reached through one lazily created shared
 * instance; insertOrUpdate writes values and get reads them.
 */
package com.zensator.core.cache

class AppEnvironment {

     private val environmentValues = HashMap<String,Any>()

     companion object {
          private var appEnvironment: AppEnvironment? = null

          fun getInstance(): AppEnvironment {
               if (appEnvironment == null) {
                    appEnvironment = AppEnvironment()
               }
               return appEnvironment!!
          }
     }

     /**
      * A missing key yields an empty string rather than null.
      */
     fun get(key: String): Any {
          return if (environmentValues.containsKey(key)) {
               environmentValues[key]!!
          }else {
               ""
          }
     }

     fun insertOrUpdate(key: String, value: Any) {
          environmentValues[key] = value
     }
}
