package app.di

import com.dalbetra.banksmart.android.core.db.AppDatabase
import com.dalbetra.banksmart.android.core.domain.repository.QuickMenuRepo
import com.dalbetra.brarilia.android.menu.data.quickmenu.QuickMenuRepoImpl

/**
 * The repository gets only the quick menu DAO, not the whole database object.
 */
object QuickMenuRepoDefinition : (ur.a_2, rr.a_2) -> QuickMenuRepo {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): QuickMenuRepo {
        return QuickMenuRepoImpl(
            scope.d<AppDatabase>(AppDatabase::class, null, null).quickMenuDao()
        )
    }
}
