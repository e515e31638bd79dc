/*
 * Passes the SAP configuration JSON from Configuration to the SAP repository's setup, with no
 * changes.
 */
package com.bradedex.domain

import com.bradedex.domain.repo.SAPRepository
import javax.inject.Inject

class SetUpSAPUseCase @Inject constructor(
    private val configuration: Configuration,
    private val sapRepository: SAPRepository
) {

    operator fun invoke() {
        sapRepository.setup(configuration.getSapConfigurationJson())
    }
}
