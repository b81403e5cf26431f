package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.video_tutorial.VideoTutorialUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Builds VideoTutorialUc from a repo resolved in scope; params is unused.
 */
internal object VideoTutorialUcSingle : (Scope, a_2) -> VideoTutorialUc {

    override fun invoke(scope: Scope, params: a_2): VideoTutorialUc {
        return VideoTutorialUc(repo = scope.get())
    }

}
