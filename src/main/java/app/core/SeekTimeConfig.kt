/*
 * Keeps one shared seek time in a companion field; it stays 0 until loadSeekOnceTime reads it from
 * storage, with a default of 15000.
 */
package app.core

class SeekTimeConfig {
    companion object {
        private var seekOnceTime = 0

        fun loadSeekOnceTime() {
            setSeekOnceTime(KvStorage.decodeInt("KEY_VOD_SEEK_ONCE_TIME", 15 * 1000))
        }

        fun getSeekOnceTime(): Int {
            return seekOnceTime
        }

        fun setSeekOnceTime(time: Int) {
            seekOnceTime = time
        }
    }

}
