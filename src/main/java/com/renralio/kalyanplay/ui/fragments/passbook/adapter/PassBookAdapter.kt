/*
 * Shows wallet passbook entries in a RecyclerView, one row per element of mList in list order.
 * Each row splits the entry's timestamp into a date line and a time line and shows the details. It
 * prints the previous, transaction and current amounts with two decimals after the rupee symbol
 * string. The transaction amount is coloured red with a minus when the balance fell, and green
 * with a plus otherwise.
 */
package com.renralio.kalyanplay.ui.fragments.passbook.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renralio.kalyanplay.R
import com.renralio.kalyanplay.databinding.BlueprintPassbookItemsBinding
import com.renralio.kalyanplay.models.getpassbook.Data

import java.util.Locale

import kotlin.text.trimIndent

class PassBookAdapter(val mList : ArrayList<Data>, val mContext: Context) : RecyclerView.Adapter<PassBookAdapter.PassBookViewHolder>() {

    inner class PassBookViewHolder(val mBinding: BlueprintPassbookItemsBinding) : RecyclerView.ViewHolder(mBinding.root){
        @SuppressLint("SetTextI18n")
        fun binding(mData : Data){

            val dateString = mData.createdAt
            // first 10 characters hold the date, the rest after index 11 the time
            val date = dateString?.substring(0, 10)
            val time = dateString?.substring(11)

            // trimIndent drops the shared leading spaces and the blank first and last lines,
            // leaving the date directly above the time.
            mBinding.transactionDate.text = """
                    $date
                    $time
                    """.trimIndent()

            mBinding.tvDetails.text = mData.details

            // Missing amounts print as 0.00, and Locale.US keeps the decimal separator a dot
            // whatever the device language.
            mBinding.tvPreviousAmount.text = mContext.getString(R.string.ruppes_symbol) +
                    String.format(Locale.US,"%.2f",mData.previousAmount ?: 0.0)



            // The direction comes from the balances, not the sign of amount: previous 500.0 and
            // current 450.0 with amount 50.0 shows a red "- " before 50.00, and equal balances
            // take the green branch.
            if(mData.previousAmount?:0.0 > mData.currentAmount?:0.0){
                mBinding.tvtransAmount.setTextColor(mContext.resources.getColor(R.color.red))
                mBinding.tvtransAmount.text = "- ${mContext.getString(R.string.ruppes_symbol) + 
                        String.format(Locale.US,"%.2f",mData.amount ?: 0.0)}"
            }else{
                mBinding.tvtransAmount.setTextColor(mContext.resources.getColor(R.color.green))
                mBinding.tvtransAmount.text = "+ ${mContext.getString(R.string.ruppes_symbol) + 
                        String.format(Locale.US,"%.2f",mData.amount ?: 0.0)}"

            }
            mBinding.tvCurrentAmount.text = mContext.getString(R.string.ruppes_symbol) + 
                    String.format(Locale.US,"%.2f",mData.currentAmount ?: 0.0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassBookViewHolder {
        val mBinding = BlueprintPassbookItemsBinding
            .inflate(LayoutInflater.from(parent.context),parent,false)
        return PassBookViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: PassBookViewHolder, position: Int) {
        // Every field and colour is set on each bind, so a recycled row keeps nothing from the
        // entry it showed before.
        holder.binding(mList[position])
    }
}
