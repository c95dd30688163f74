/*
 * Payment contract: init takes an Activity, and toPay submits an order with its product, data and
 * callback.
 */
package app.core

import android.app.Activity

interface PaymentGateway {
   fun init(activity: Activity?)
   
   fun toPay(orderID: String?, productName: String?, productID: String?, payData: Any?, callback: Any?)
}
