package app.fenmetec

import android.util.Log

/*
*@param log(message: String) = 일반 로그(D)를 출력할 때 사용
*@param buildLogMessage(message: String) = log를 실행하는 위치의 파일명, 메서드명을 알려줌.
*/
object Logger {
    //로그 출력 옵션.
    var enabled = true

    //로그 빌드
    private fun buildLogMessage(message: String): String {
        val ret = StringBuilder()
        // Frame 4 is taken as the caller of log; a shorter stack throws and is caught below.
        try {
            // 1. 값을 뽑아내고
            val caller = Thread.currentThread().stackTrace[4]
            // 2. 값을 한줄로 완성시킨다.
            ret.append("[")
            if (caller.getFileName() != null) {
                // Example: "MainActivity.kt" becomes "MainActivity".
                ret.append(caller.getFileName().replace(".java", "").replace(".kt", ""))
            }
            ret.append("::")
            if (caller.getMethodName() != null) {
                ret.append(caller.getMethodName())
            }
            ret.append("]")
            ret.append(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On failure, what was appended so far is returned, possibly without the message.
        return ret.toString()
    }

    /**
     * 디버그 로그(Log.d)를 출력한다.
     * */
    fun log(message: String) {
        if (enabled) {
            Log.d("MobileApp", buildLogMessage(message))
        }
    }
}
