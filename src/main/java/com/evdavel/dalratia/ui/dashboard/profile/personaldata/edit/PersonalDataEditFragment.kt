/*
 * Hooks the personal-data edit screen into its shared base fragment, giving it a layout resource
 * id and a fragment-scoped view model that is created lazily by viewModels().
 */
package com.evdavel.dalratia.ui.dashboard.profile.personaldata.edit

import androidx.fragment.app.viewModels
import app.databinding.TextHeaderBinding
import personaldataedit.PersonalDataEditViewModel
import app.profile.PersonalDataEditBaseFragment

class PersonalDataEditFragment :
    PersonalDataEditBaseFragment<PersonalDataEditViewModel, TextHeaderBinding>() {
    override val layoutId: Int = 2131558494
    override val viewModel: PersonalDataEditViewModel by viewModels()
}
