/*
 * Times a block with System.nanoTime and returns either the block's result paired with the
 * duration or the duration alone.
 */
package app.util.timing

// Both helpers report the elapsed wall-clock time in milliseconds.
fun <T> measureWithResult(code: () -> T): Pair<T, Double> {
  val start = System.nanoTime()
  val result = code()
  val end = System.nanoTime()

  // The nanosecond difference divided by one million gives fractional milliseconds, for example
  // 2,500,000 ns becomes 2.5.
  val elapsedMillis = (end - start).toDouble() / 1_000_000

  return result to elapsedMillis
}

fun measureMillis(code: () -> Unit): Double {

  val start = System.nanoTime()

  code()

  val end = System.nanoTime()

  return (end - start).toDouble() / 1_000_000
}
