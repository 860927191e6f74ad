package app.di

import host.ServiceHost
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import state.StateRepository

@RunWith(RobolectricTestRunner::class)
class FactoryLambdaTest {
    @Test
    fun stateRepositoryComesFromTheStartedContainer() {
        val host = ServiceHost()
        val repository = FactoryLambda(host, 2)()
        assertSame(GlobalContext.get().get<StateRepository>(), repository)
        assertSame(repository, FactoryLambda(host, 2)())
    }
}
