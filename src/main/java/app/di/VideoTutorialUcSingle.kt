/*
 * Creates VideoTutorialUc with its repo resolved from the Koin scope by the parameter's type; the
 * ParametersHolder argument is never read.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.video_tutorial.VideoTutorialUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object VideoTutorialUcSingle : (Scope, ParametersHolder) -> VideoTutorialUc {

    override fun invoke(scope: Scope, params: ParametersHolder): VideoTutorialUc {
        return VideoTutorialUc(repo = scope.get())
    }

}
