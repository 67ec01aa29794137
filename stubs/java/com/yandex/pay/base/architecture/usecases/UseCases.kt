// Stand-in: runs the pay SDK's flow use cases.
package com.yandex.pay.base.architecture.usecases

import kotlinx.coroutines.flow.Flow

/** A use case that answers with a flow. */
public interface FlowUseCase<T> {
    public fun execute(): Flow<T>
}

/** The flow of [useCase]. */
public fun <T> execute(useCase: FlowUseCase<T>): Flow<T> = useCase.execute()
