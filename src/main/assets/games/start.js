startGame();
