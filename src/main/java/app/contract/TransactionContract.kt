package app.contract

/**
 * What a transaction-completed screen asks of the activity that hosts it.
 */
interface TransactionContract {
    fun onPrimaryAction()

    fun onReceiptViewed()

    fun onBack()
}
