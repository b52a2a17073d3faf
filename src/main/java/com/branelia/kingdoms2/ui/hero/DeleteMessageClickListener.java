package com.branelia.kingdoms2.ui.hero;

import android.view.View;

final class DeleteMessageClickListener implements View.OnClickListener
  {
    final DeleteMessagePage messagePage;

    DeleteMessageClickListener(DeleteMessagePage page)
    {
      this.messagePage = page;
    }

    @Override
    public void onClick(View v)
    {
      // The done button only closes the page through the host; nothing is deleted here.
      this.messagePage.context.finishScreen();
    }
  }
